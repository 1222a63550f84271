/* Stand-in for GPUImage's base filter: the stand-in view keeps it and renders nothing with it. */
package jp.co.cyberagent.android.gpuimage.a;

public class f {
}
