// Stand-in for the IxveVio charting library (outside code, not served by any registry): ILicenseProvider.
package com.ixvevio.core.licensing;

public interface ILicenseProvider {
    void validate(Object target);
}
