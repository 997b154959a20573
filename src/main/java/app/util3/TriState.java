/*
 * Three-valued flag with UNDEFINED alongside FALSE and TRUE; ordinals run 0, 1, 2 in declared
 * order.
 */
package app.util3;

public enum TriState
{
    FALSE, 
    TRUE, 
    UNDEFINED;
    
    private TriState() {
    }
}
