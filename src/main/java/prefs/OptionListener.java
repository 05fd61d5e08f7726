package prefs;

import kotlin.jvm.functions.Function1;

/**
 * What the editor's gesture tab calls with a switch whose state changed.
 */
public interface OptionListener extends Function1<Object, Object> {
}
