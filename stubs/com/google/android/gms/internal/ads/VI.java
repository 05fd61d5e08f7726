// Stand-in: protobuf-lite's UnmodifiableLazyStringList, shaded in Mobile Ads; only copied library code uses it.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;
import java.util.List;

public class VI extends AbstractList implements mI {
    public final mI list;

    public VI(mI list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public hI g(int capacity) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object B(int index) {
        return list.B(index);
    }

    @Override
    public List e() {
        return list.e();
    }

    @Override
    public mI i() {
        return this;
    }

    @Override
    public void n(HH byteString) {
        throw new UnsupportedOperationException();
    }
}
