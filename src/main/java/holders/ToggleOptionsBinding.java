/*
 * Mutable holder whose five view fields are typed as Object and filled in by whoever builds it.
 */
package holders;

/**
 * View binding of the editor's gesture tab.
 */
public final class ToggleOptionsBinding {
    public Object root;
    public Object actionButton;
    public Object firstSwitch;
    public Object secondSwitch;
    public Object thirdSwitch;
}
