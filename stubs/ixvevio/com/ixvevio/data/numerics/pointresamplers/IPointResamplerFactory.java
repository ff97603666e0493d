// Stand-in for the IxveVio charting library (outside code, not served by any registry): IPointResamplerFactory.
package com.ixvevio.data.numerics.pointresamplers;

public interface IPointResamplerFactory {
}
