package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK (IdSupplier): the device ids. */
public interface IdSupplier {
    String getOAID();

    String getAAID();
}
