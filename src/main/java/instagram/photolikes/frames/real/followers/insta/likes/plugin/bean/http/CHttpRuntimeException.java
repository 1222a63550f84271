/*
 * Unchecked exception that pairs a string error code with its message; the message also goes to
 * RuntimeException, so getMessage and getErrMsg return the same text.
 */
package instagram.photolikes.frames.real.followers.insta.likes.plugin.bean.http;

// an error that the server answers with its own code and message
public class CHttpRuntimeException extends RuntimeException {

    private final String errCode;
    private final String errMsg;

    public CHttpRuntimeException(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
