/* Stand-in for one of GPUImage's filters (see f). */
package jp.co.cyberagent.android.gpuimage.a;

public class j extends f {
}
