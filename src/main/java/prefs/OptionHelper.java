package prefs;

import kotlin.jvm.functions.Function0;

/**
 * What the editor's gesture tab runs when its action button is tapped.
 */
public interface OptionHelper extends Function0<Object> {
}
