package com.pelvatix.ads.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvatix.ads.Logger;
import instagram.photolikes.frames.real.followers.insta.likes.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Contains static methods to reduce Android file related boilerplate code.
 * <p/>
 */
public class FileUtil {
    private static final Logger logger = Logger.a(FileUtil.class);
    private static final String charsetName = StringDecoder.decode("");


    /**
     * Callback interface for passing a {@link File} instances back to the consumer
     * of {@link FileUtil}.
     * <p/>
     */
    public interface FileCallback {

        /**
         * Called when a file has been downloaded successfully
         *
         * @param file The downloaded file
         */
        void onSuccess(File file);

        /**
         * Called when a file has not been downloaded because of an error
         */
        void onFailure(Throwable t);
    }


    /**
     * A {@link NetLoader.ResponseHandler} used by {@link FileUtil} for downloading to a file
     * <p/>
     */
    public static class FileWriteHandler implements NetLoader.ResponseHandler {
        private File outputFile;

        /**
         * Instantiates a new instance with a {@link java.io.File}
         *
         * @param outputFile The file to write the input stream into
         */
        public FileWriteHandler(File outputFile) {
            this.outputFile = outputFile;
        }

        @Override
        public void onStream(InputStream stream, NetLoader.Response response) {
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(outputFile);
                copyStream(stream, outputStream);
                response.file = outputFile;
            } catch (IOException e) {
                logger.c(StringDecoder.decode(""), e);
            } finally {
                closeQuietly(outputStream);
            }
        }
    }


    /**
     * A {@link NetLoader.ResponseHandler} that decodes the stream into a {@link Bitmap}
     * <p/>
     */
    public static class BitmapHandler implements NetLoader.ResponseHandler {
        @Override
        public void onStream(InputStream stream, NetLoader.Response response) {
            response.bitmap = decodeBitmap(stream);
        }
    }


    /**
     * A String {@link NetLoader.ResponseHandler}. Reads the {@link java.io.InputStream} into a
     * string and sets the {@link NetLoader.Response#content} property of the response.
     * <p/>
     * <p>
     * Be careful when using this handler since large InputStreams will
     * cause memory exhaustion
     * </p>
     */
    public static class StringHandler implements NetLoader.ResponseHandler {
        @Override
        public void onStream(InputStream stream, NetLoader.Response response) {
            response.content = readText(stream);
        }
    }

    /**
     * Creates a unique file, if multiple files exists with the same name, a decimal suffix is appended.
     *
     * @param path directory path for the file
     * @param name name of the file
     * @return a unique file. Returns null if no unused name was found.
     */
    public static File createUniqueFile(File path, String name) {
        // make sure the path exists
        path.mkdirs();
        File child = new File(path, name);

        if (!child.exists()) {
            return child;
        }

        // split the name into prefix and extension
        String parts[] = name.split(StringDecoder.decode(""));
        String prefix = parts[0];
        String extension = parts.length > 1 ? parts[1] : "";

        // try up to a 1000 files
        for (int i = 1; i < 1000; i++) {
            child = new File(path, prefix + StringDecoder.decode("") + i + StringDecoder.decode("") + extension);
            if (!child.exists()) {
                return child;
            }
        }

        return null;
    }

    /**
     * Reads an {@link java.io.InputStream} and returns the contents as a {@link String}.
     *
     * @param inputStream the InputStream to read from
     * @param charset     the character set to use. If null, the default charset of this class is used
     * @return a {@link String}
     * @throws IOException
     */
    public static String readString(InputStream inputStream, String charset) throws IOException {

        // set the default charset
        if (charset == null) {
            charset = charsetName;
        }

        return new String(readBytes(inputStream), charset);
    }


    /**
     * Efficiently copies the <code>inputStream</code> to the <code>outputStream</code>. Note, the
     * input stream is not closed by this method.
     *
     * @param inputStream  the input stream to read
     * @param outputStream the output stream to write
     * @throws IOException
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        int len;

        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, len);
        }
    }

    /**
     * This method burst writes a {@link String} to an {@link java.io.OutputStream}. This method is not recommended for
     * String representations of large data sets since it could cause memory problems. Writing long streams of data
     * should occur by first reading the data into bytes and outputting the bytes in chunks.
     *
     * @param outputStream the {@link java.io.OutputStream} to write to
     * @param data         the data to write
     * @throws IOException
     */
    public static void writeString(OutputStream outputStream, String data) throws IOException {

        OutputStreamWriter writer = new OutputStreamWriter(outputStream, charsetName);
        try {
            writer.write(data);
        } finally {
            writer.close();
        }
    }


    /**
     * Downloads a remote <code>location</code> URL to the <code>path</code> file
     *
     * @param location remote location as a URL
     * @param path     relative or absolute filepath to put the file into
     */
    public static void downloadToFile(final String location,
                                      final Integer timeout,
                                      final File path,
                                      final FileCallback fileCallback) {
        if (location == null || path == null || fileCallback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        ThreadUtil.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    File outputFile = path.isDirectory() ? File.createTempFile(StringDecoder.decode(""), null, path) : path;
                    NetLoader.Response response = NetLoader.execute(location, null, null, timeout,
                            new FileWriteHandler(outputFile));

                    if (response.file != null) {
                        fileCallback.onSuccess(response.file);
                    } else {
                        fileCallback.onFailure(new Throwable(StringDecoder.decode("")));
                    }
                } catch (IOException ioe) {
                    logger.c(StringDecoder.decode("") + location, ioe);
                    fileCallback.onFailure(ioe);
                }
            }
        });
    }

    /***
     * Close a object without getting an IOException
     * @param closeableObject object to close
     */
    public static boolean closeQuietly(Closeable closeableObject) {
        if (closeableObject != null) {
            try {
                closeableObject.close();
                return true;
            } catch (IOException e) {
                logger.c(StringDecoder.decode(""), e);
            }

        }
        return false;
    }

    /**
     * Reads an {@link java.io.InputStream} and returns the contents as a {@code byte[]}.
     *
     * @param inputStream the InputStream to read from
     * @return a byte[] read from the stream.
     * @throws IOException
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        copyStream(inputStream, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Reads an {@link java.io.InputStream} and returns the contents as a {@link String}.
     *
     * @param inputStream the InputStream to read from
     * @return a {@link String} read from the stream or null of there is an Exception.
     */
    public static String readText(InputStream inputStream) {
        if (inputStream == null) {
            logger.e(StringDecoder.decode(""));
            return null;
        }

        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(inputStream, charsetName), 4096);
            String readLine;

            StringBuilder response = new StringBuilder();
            while ((readLine = in.readLine()) != null) {
                response.append(readLine).append(Character.valueOf('\n'));
            }
            return response.toString();
        } catch (IOException e) {
            logger.c(StringDecoder.decode(""), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logger.c(StringDecoder.decode(""), e);
                }
            }
        }
        return null;
    }


    /**
     * Decodes a {@link android.graphics.Bitmap} from raw image data, logging when decoding fails.
     *
     * @param inputStream raw image data
     */
    static Bitmap decodeBitmap(InputStream inputStream) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap == null) {
            logger.e(StringDecoder.decode(""));
        }
        return bitmap;
    }
}
