/*
 * Abstract data-binding class for the services-category section. It keeps final references to the
 * section's title text view, its classic-services linear container and its tiny-services grid. Its
 * inflate method builds the concrete SectionServicesCategoryBindingImpl over a freshly inflated
 * layout.
 */
package com.pritalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.pritalia.amstelveen2.R;

/**
 * Binding of res/layout/section_services_category.xml.
 */
public abstract class SectionServicesCategoryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout classicServicesContainer;
    @NonNull
    public final TextView servicesCategoryTitle;
    @NonNull
    public final GridLayout tinyServicesContainer;

    protected SectionServicesCategoryBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout classicServicesContainer, TextView servicesCategoryTitle, GridLayout tinyServicesContainer) {
        super(bindingComponent, root, localFieldCount);
        this.classicServicesContainer = classicServicesContainer;
        this.servicesCategoryTitle = servicesCategoryTitle;
        this.tinyServicesContainer = tinyServicesContainer;
    }

    @NonNull
    public static SectionServicesCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is inflated unattached, so the returned view is the layout's own root rather
        // than the parent; the attaching is done by hand below.
        View view = inflater.inflate(R.layout.section_services_category, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        // No binding component is passed, and the Impl is built over the inflated root whether or
        // not it was attached.
        return new SectionServicesCategoryBindingImpl(null, view);
    }
}
