package com.lorvario.merchant.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvario.merchant.R;

/**
 * Header of the approved-store screen: the approval notice and what to upload.
 */
public class AuditsucessHeaderView extends LinearLayout {

    public AuditsucessHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_auditsucess_header, this);
    }
}
