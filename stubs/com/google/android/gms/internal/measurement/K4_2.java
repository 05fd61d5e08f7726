// Stand-in: a measurement flag set; only copied library code uses it.
package com.google.android.gms.internal.measurement;

public class K4_2 {
}
