/*
 * Binds a quantity stepper (minus button, plus button and number text) inside a list-row or detail
 * view to a model's quantity. Each method reads the starting count from the model and keeps it in
 * a one-element array shared by the three click listeners it installs. On each accepted change it
 * writes the new count to the text, to the model and to the optional CartNumListener. The three
 * methods follow the same steps for three model types: CartItem and OrderMall use getNum/setNum
 * and report the row position, while Mall uses getBuy_num/setBuy_num and reports 1. Each call
 * replaces the listeners a recycled view already held, so rebinding a row switches it to the new
 * item.
 */
package com.dc.drink.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.drink.model.CartItem;
import com.dc.drink.model.Mall;
import com.dc.drink.model.OrderMall;
import com.dc.jiuchengjiu.R;

import app.dialog2.MallAddDialog;
import app.ui.listener.CartNumListener;

public class MallCartUtils {

    /**
     * Wires the stepper in convertView, which must contain ivMinus, ivAdd and etNum, to a CartItem
     * at the given adapter position; listener may be null.
     */
    public static void setCartAddListener(
            final Context context,
            final int position,
            final CartItem item,
            final View convertView,
            final CartNumListener listener) {
        // The buttons keep the count within 1..200; a step that leaves this range is dropped, and
        // nothing is shown, stored or reported for it.
        final int max = 200;
        final int min = 0;
        // held in an array so the click listeners can change it
        final int[] current = {item.getNum()};
        final ImageView ivMinus = convertView.findViewById(R.id.ivMinus);
        final ImageView ivAdd = convertView.findViewById(R.id.ivAdd);
        final TextView etNum = convertView.findViewById(R.id.etNum);
        etNum.setText(current[0] + "");
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first and checks afterwards; for example, from 1 the count becomes 0,
                // falls into the min branch and is reset to 1, so the shown "1" and the model stay
                // as they were.
                current[0]--;
                // On minus this can only hold if the model started above 201; the count is then
                // clamped to 200 without updating the text.
                if (current[0] > max) {
                    current[0] = max;
                } else if (current[0] <= min) {
                    current[0] = 1;
                } else {
                    // Only an in-range step reaches this branch, so the text, the model and the
                    // listener always receive the same value.
                    etNum.setText(current[0] + "");
                    item.setNum(current[0]);
                    if (listener != null) {
                        listener.onNumChanged(position, current[0]);
                    }
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 200 the count becomes 201 and is clamped back to 200, and the view is left
                // unchanged.
                current[0]++;
                if (current[0] > max) {
                    current[0] = max;
                } else if (current[0] <= min) {
                    current[0] = 1;
                } else {
                    etNum.setText(current[0] + "");
                    item.setNum(current[0]);
                    if (listener != null) {
                        listener.onNumChanged(position, current[0]);
                    }
                }
            }
        });
        etNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the number opens MallAddDialog seeded with the current count; its result
                // is stored as returned, without the 1..200 clamp that the buttons apply.
                new MallAddDialog(context).setOnAddFinishListener(new MallAddDialog.OnAddFinishListener() {
                    @Override
                    public void onAddFinish(int num) {
                        // Updating the shared array makes later button steps start from the
                        // dialog's value rather than the old one.
                        current[0] = num;
                        etNum.setText(current[0] + "");
                        item.setNum(current[0]);
                        if (listener != null) {
                            listener.onNumChanged(position, current[0]);
                        }
                    }
                }).setInitialNumber(current[0]);
            }
        });
    }

    /**
     * Same stepper wiring as setCartAddListener, applied to an OrderMall's num at the given
     * position.
     */
    public static void setOrderAddListener(
            final Context context,
            final int position,
            final OrderMall item,
            final View convertView,
            final CartNumListener listener) {
        final int max = 200;
        final int min = 0;
        // held in an array so the click listeners can change it
        final int[] current = {item.getNum()};
        final ImageView ivMinus = convertView.findViewById(R.id.ivMinus);
        final ImageView ivAdd = convertView.findViewById(R.id.ivAdd);
        final TextView etNum = convertView.findViewById(R.id.etNum);
        etNum.setText(current[0] + "");
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current[0]--;
                if (current[0] > max) {
                    current[0] = max;
                } else if (current[0] <= min) {
                    current[0] = 1;
                } else {
                    etNum.setText(current[0] + "");
                    item.setNum(current[0]);
                    if (listener != null) {
                        listener.onNumChanged(position, current[0]);
                    }
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current[0]++;
                if (current[0] > max) {
                    current[0] = max;
                } else if (current[0] <= min) {
                    current[0] = 1;
                } else {
                    etNum.setText(current[0] + "");
                    item.setNum(current[0]);
                    if (listener != null) {
                        listener.onNumChanged(position, current[0]);
                    }
                }
            }
        });
        etNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MallAddDialog(context).setOnAddFinishListener(new MallAddDialog.OnAddFinishListener() {
                    @Override
                    public void onAddFinish(int num) {
                        current[0] = num;
                        etNum.setText(current[0] + "");
                        item.setNum(current[0]);
                        if (listener != null) {
                            listener.onNumChanged(position, current[0]);
                        }
                    }
                }).setInitialNumber(current[0]);
            }
        });
    }

    /**
     * Stepper for a single Mall on a detail screen; it reads and writes buy_num and, having no
     * position, always reports index 1 to the listener.
     */
    public static void setDetailAddListener(
            final Context context,
            final Mall item,
            final View convertView,
            final CartNumListener listener) {
        final int max = 200;
        final int min = 0;
        // held in an array so the click listeners can change it
        final int[] current = {item.getBuy_num()};
        final ImageView ivMinus = convertView.findViewById(R.id.ivMinus);
        final ImageView ivAdd = convertView.findViewById(R.id.ivAdd);
        final TextView etNum = convertView.findViewById(R.id.etNum);
        // Tags the text view with the Mall so that code holding only the view can reach the item.
        etNum.setTag(item);
        etNum.setText(current[0] + "");
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current[0]--;
                // Unlike the other minus handlers, this one uses >=, so a decrement from 201 that
                // lands exactly on 200 is clamped and not applied.
                if (current[0] >= max) {
                    current[0] = max;
                } else if (current[0] <= min) {
                    current[0] = 1;
                } else {
                    etNum.setText(current[0] + "");
                    item.setBuy_num(current[0]);
                    if (listener != null) {
                        listener.onNumChanged(1, current[0]);
                    }
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current[0]++;
                if (current[0] > max) {
                    current[0] = max;
                } else if (current[0] <= min) {
                    current[0] = 1;
                } else {
                    etNum.setText(current[0] + "");
                    item.setBuy_num(current[0]);
                    if (listener != null) {
                        listener.onNumChanged(1, current[0]);
                    }
                }
            }
        });
        etNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MallAddDialog(context).setOnAddFinishListener(new MallAddDialog.OnAddFinishListener() {
                    @Override
                    public void onAddFinish(int num) {
                        // As in the other methods, the dialog's number replaces buy_num and the
                        // shared count directly.
                        current[0] = num;
                        etNum.setText(current[0] + "");
                        item.setBuy_num(current[0]);
                        if (listener != null) {
                            listener.onNumChanged(1, current[0]);
                        }
                    }
                }).setInitialNumber(current[0]);
            }
        });
    }
}
