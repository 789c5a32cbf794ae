package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.c_2;
import e.c.g_2;

public class NewPhoneActivity_ViewBinding implements Unbinder {
    public NewPhoneActivity target;

    public View btnView;

    @a1
    public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @a1
    public NewPhoneActivity_ViewBinding(NewPhoneActivity target, View source) {
        this.target = target;

        target.etPhone = g_2.f(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        // One view serves as both the bound field and the click source. It is kept in btnView so
        // that a() can detach the listener later.
        View view = g_2.e(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = g_2.c(view, R.id.btn, "field 'btn'", MediumBoldTextView.class);
        btnView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @i_2
    public void a() {
        NewPhoneActivity target = this.target;
        // Clearing works once. A repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.btn = null;

        // Removing the listener means the view no longer holds a reference back to the cleared
        // target.
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
