/*
 * Ties the generic SimpleHelper operations to the Model_Edition table by returning that class as
 * the helper's model.
 */
package com.brimelia.datamanager.database.modelhelpers;

import com.brimelia.datamanager.database.helpers.SimpleHelper;
import com.brimelia.datamanager.model.Model_Edition;

public class Model_Edition_Helper extends SimpleHelper {

    // region Methods
    // - Overrides
    // --- Getters
    @Override
    public Class getModel() {
        return Model_Edition.class;
    }
    // endregion
}
