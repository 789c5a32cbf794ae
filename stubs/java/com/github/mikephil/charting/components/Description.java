// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: the chart's description text (the chart draws none; the app turns it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
