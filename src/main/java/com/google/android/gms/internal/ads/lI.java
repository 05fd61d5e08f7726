/*
 * A list of strings whose backing list y may hold String, HH or byte[] entries. get decodes HH and
 * byte[] entries with the UTF-8 charset from iI.a, and writes the String back only when a check on
 * the raw value passes, so later reads skip decoding. Every mutator calls c() first and then bumps
 * modCount. add and set accept only Strings, n appends a raw HH, and B returns an entry undecoded.
 */
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class lI extends zH implements RandomAccess, mI
{
    public final List y;

    static {
        // Builds one instance and keeps no reference to it.
        new lI();
    }

    /**
     * Passes false to the superclass and uses Collections.emptyList, which rejects any add on y
     * itself.
     */
    public lI()
    {
        super(false);
        this.y = Collections.emptyList();
    }

    /**
     * Starts empty with room for i entries.
     */
    public lI(int i)
    {
        super(true);
        ArrayList list = new ArrayList(i);
        this.y = list;
    }

    /**
     * Wraps the given list without copying, so changes through either reference are shared.
     */
    public lI(ArrayList arrayList)
    {
        super(true);
        this.y = arrayList;
    }

    @Override
    public final boolean addAll(int i, Collection collection)
    {
        c();
        // For an lI argument, e() is an unmodifiable view of its backing list, so its HH and
        // byte[] entries are copied raw instead of decoded.
        Collection collection2 = collection instanceof mI ? ((mI) collection).e() : collection;
        boolean bool = this.y.addAll(i, collection2);
        this.modCount = 1 + this.modCount;
        return bool;
    }

    @Override
    public final boolean addAll(Collection collection)
    {
        // Appends by inserting at the current size.
        return addAll(this.y.size(), collection);
    }

    @Override
    public final Object B(int i)
    {
        // Returns the raw entry without decoding or caching.
        return this.y.get(i);
    }

    @Override
    public final void add(int i, Object obj)
    {
        // The cast runs before c(), so a non-String throws ClassCastException without touching y.
        String string = (String) obj;
        c();
        this.y.add(i, string);
        this.modCount = (1 + this.modCount);
    }

    @Override
    public final void clear()
    {
        c();
        this.y.clear();
        this.modCount = (1 + this.modCount);
    }

    @Override
    public final List e()
    {
        return Collections.unmodifiableList(this.y);
    }

    @Override
    public final hI g(int i)
    {
        List list = this.y;
        // g only grows the list: g(10) on a 4-entry list returns a new lI over a 10-capacity
        // ArrayList holding the same 4 entries, while any i below the size throws.
        boolean hasCapacity = i >= list.size();
        if (hasCapacity)
        {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(list);
            return new lI(arrayList);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final String get(int i)
    {
        List list = this.y;
        Object obj = list.get(i);
        boolean isString = obj instanceof String;
        if (isString) return (String) obj;
        boolean isByte = obj instanceof HH;
        if (isByte)
        {
            HH byteString = (HH) obj;
            Charset charset = iI.a;
            String string;
            // An empty HH yields "" without calling A.
            if (byteString.l() == 0) string = "";
            else
            {
                string = byteString.A(charset);
            }
            boolean isValid = byteString.D();
            if (isValid)
            {
                // The decoded string replaces the HH only when D() is true; otherwise every get
                // decodes it again. Caching neither calls c() nor changes modCount.
                list.set(i, string);
                return string;
            }
            return string;
        }
        byte[] bytes = (byte[]) obj;
        Charset charset2 = iI.a;
        // new String replaces malformed UTF-8 sequences instead of throwing, so a String is always
        // returned here.
        String string2 = new String(bytes, charset2);
        Rx checker = cJ.a;
        int j = 0;
        int k = bytes.length;
        cJ.a.getClass();
        int l = Rx.a(j, j, k, bytes);
        boolean isValid2 = l == 0;
        // Rx.a runs from index 0 to bytes.length over the whole array, and only a result of 0
        // caches the String in place of the bytes.
        if (isValid2)
        {
            list.set(i, string2);
            return string2;
        }
        return string2;
    }

    @Override
    public final mI i()
    {
        boolean mutable = this.x;
        mI result;
        // Returns a VI wrapping this list when x is true, otherwise this list itself.
        if (mutable) result = new VI(this);
        else result = this;
        return result;
    }

    @Override
    public final void n(HH byteString)
    {
        c();
        // The HH is stored raw; get decodes it later.
        this.y.add(byteString);
        this.modCount = (1 + this.modCount);
    }

    @Override
    public final Object remove(int index)
    {
        c();
        Object object = this.y.remove(index);
        this.modCount = (1 + this.modCount);
        // The removed entry is decoded only for the return value, using the same UTF-8 rules as
        // get but with no check or caching.
        boolean isString = object instanceof String;
        if (isString) return (String) object;
        boolean isByte = object instanceof HH;
        if (isByte)
        {
            HH byteString = (HH) object;
            Charset charset = iI.a;
            int len = byteString.l();
            String string = len == 0 ? "" : byteString.A(charset);
            return string;
        }
        byte[] bytes = (byte[]) object;
        Charset charset2 = iI.a;
        String string2 = new String(bytes, charset2);
        return string2;
    }

    @Override
    public final Object set(int i, Object obj)
    {
        // Only Strings can be stored; the previous entry is returned decoded with UTF-8, with ""
        // for an empty HH.
        String string = (String) obj;
        c();
        Object object = this.y.set(i, string);
        boolean isString = object instanceof String;
        if (isString) return (String) object;
        boolean isByte = object instanceof HH;
        if (isByte)
        {
            HH byteString = (HH) object;
            Charset charset = iI.a;
            int len = byteString.l();
            String string2 = len == 0 ? "" : byteString.A(charset);
            return string2;
        }
        byte[] bytes = (byte[]) object;
        Charset charset2 = iI.a;
        String string3 = new String(bytes, charset2);
        return string3;
    }

    @Override
    public final int size()
    {
        return this.y.size();
    }
}
