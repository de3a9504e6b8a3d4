package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMSNSChangeInfo): a changed friend profile. */
public class TIMSNSChangeInfo {
}
