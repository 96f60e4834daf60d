/*
 * Builds and shows a yes/no dialog whose texts come from the hosting ContainerActivity's lexical
 * lookup, and routes the answer to the data manager and the callbacks.
 */
package com.pritalia.ui.utils

import android.app.AlertDialog
import com.pritalia.datas.DataManager
import com.pritalia.ui.activity.ContainerActivity
import com.pritalia.ui.fragment.common.URFragment
import com.prinedor.proxyclient.model.remote.CenterConfiguration

object AddAsPreferredSCDialogUtils {

    /**
     * Asks whether to add the center as preferred. "Yes" adds it through the data manager, then
     * calls onAdded; either answer then calls onClosed.
     */
    @JvmStatic
    fun displayAddSCAsAPreferredSCAlertDialog(
        fragment: URFragment,
        title: String?,
        center: CenterConfiguration,
        dataManager: DataManager,
        onAdded: (() -> Unit)?,
        onClosed: () -> Unit
    ) {
        // The fragment must be attached to a ContainerActivity; otherwise this cast fails.
        val activity = fragment.activity as ContainerActivity
        val builder = AlertDialog.Builder(activity)
        if (title != null) {
            builder.setTitle(title)
        }
        // A key with no wording in either lexical appears as the key text itself.
        builder.setMessage(activity.getString("one.dialog.add.preferred.center.message"))
        builder.setPositiveButton(activity.getString("label_yes")) { _, _ ->
            center.pcCode?.let { dataManager.addFavoriteCenter(it) }
            // Runs even when pcCode is null and nothing was stored; onClosed follows it in every
            // case.
            onAdded?.invoke()
            onClosed()
        }
        builder.setNegativeButton(activity.getString("label_no")) { _, _ -> onClosed() }
        builder.show()
    }
}
