package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK (IIdentifierListener): receives the device ids when they are known. */
public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
