// Stand-in for Android-PickerView 4.x (com.contrarywind.view): only the divider styles the builders take.
package com.contrarywind.view;

public class WheelView {

    public enum DividerType { FILL, WRAP }
}
