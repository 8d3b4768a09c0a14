// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a load/render error; the stand-in's placeholder ads never fail, so none is created.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
}
