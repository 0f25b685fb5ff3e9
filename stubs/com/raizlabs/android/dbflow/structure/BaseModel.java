// Stand-in for DBFlow, written for this project: only the members its code uses.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Base class of the stored models. It has no fields, so subclasses can be Serializable.
 */
public class BaseModel {

    /**
     * Updates the model's row if it exists, inserts it otherwise; see ModelAdapter.save.
     */
    @SuppressWarnings("unchecked")
    public boolean save() {
        ModelAdapter<BaseModel> adapter =
                (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
        return adapter.save(this);
    }
}
