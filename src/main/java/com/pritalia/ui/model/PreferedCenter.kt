/*
 * Pairs a center's configuration, possibly absent, with the user's visitor center.
 */
package com.pritalia.ui.model

import com.pritalia.datas.bean.VisitorCenter
import com.prinedor.proxyclient.model.remote.CenterConfiguration

data class PreferedCenter(val centerConfiguration: CenterConfiguration?, val visitorCenter: VisitorCenter)
