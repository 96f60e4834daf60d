/*
 * Binds a section layout made of a root LinearLayout, a title TextView, a linear container and a
 * grid container. It has no variables, so its only binding work is applying a dynamic style to the
 * title. The constructor maps four views and calls invalidateAll, which sets the single dirty bit
 * and requests a rebind. executeBindings then takes and clears the flags under the lock and
 * applies the style only when that bit was set.
 */
package com.pritalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pritalia.amstelveen2.R;

public class SectionServicesCategoryBindingImpl extends SectionServicesCategoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two container ids to slots 2 and 3 of the bindings array that mapBindings fills;
     * the size 4 passed by the public constructor also covers slot 0, the root, and slot 1, the
     * title.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.classic_services_container, 2);
        sViewsWithIds.put(R.id.tiny_services_container, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SectionServicesCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SectionServicesCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.gridlayout.widget.GridLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.servicesCategoryTitle.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, which replaces the all-ones start value and makes the first
        // executeBindings pass apply the title style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts and ignores any variable id and reports it as set, because nothing here is bound
        // to a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means an invalidateAll that arrives
            // during binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                com.pritalia.binding.BindingAdaptersKt.setDynamicStyle(this.servicesCategoryTitle, "services_category");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
