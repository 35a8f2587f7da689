package app.router.service

import android.view.View

class FinishClickListener(val fragment: ListFragment1) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().finish()
    }
}
