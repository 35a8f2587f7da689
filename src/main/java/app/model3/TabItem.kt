package app.model3

import androidx.fragment.app.Fragment

data class TabItem(
    val type: Int,
    val index: Int,
    val position: Int,
    val title: String,
    val subtitle: String,
    val label: String,
    var fragment: Fragment? = null,
) {
    init {
        // The fragment always starts out unset, whatever was passed in
        fragment = null
    }
}
