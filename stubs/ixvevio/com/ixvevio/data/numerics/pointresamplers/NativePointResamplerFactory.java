// Stand-in for the IxveVio charting library (outside code, not served by any registry): NativePointResamplerFactory.
package com.ixvevio.data.numerics.pointresamplers;

public final class NativePointResamplerFactory implements IPointResamplerFactory {
    private static final NativePointResamplerFactory INSTANCE = new NativePointResamplerFactory();

    public static NativePointResamplerFactory instance() {
        return INSTANCE;
    }
}
