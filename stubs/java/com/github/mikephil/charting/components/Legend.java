// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: the legend: a short line (or square) in each data set's
// colour with its label, in a column or a row at a corner of the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment {TOP, CENTER, BOTTOM}

    public enum LegendHorizontalAlignment {LEFT, CENTER, RIGHT}

    public enum LegendForm {SQUARE, LINE}

    public enum LegendOrientation {HORIZONTAL, VERTICAL}

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private float formLineWidth = 3f;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setFormLineWidth(float width) {
        this.formLineWidth = width;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public LegendForm getForm() {
        return form;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public float getFormLineWidth() {
        return formLineWidth;
    }
}
