/*
 * Closes the host activity of the given fragment when any view it listens on is clicked.
 */
package app.router.service

import android.view.View

class FinishClickListener(val fragment: ListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().finish()
    }
}
