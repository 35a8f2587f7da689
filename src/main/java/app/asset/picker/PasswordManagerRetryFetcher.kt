package app.asset.picker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The debug panels' menu, opened once the daily password is passed ([DelayedNamePrompt]): it lists the
 * panels by their tags and opens the one picked over the activity's content, telling the caller which.
 */
class PasswordManagerRetryFetcher : DialogFragment() {

    private class Panel(val tag: String, val create: () -> Fragment)

    private val panels = listOf(
        Panel(ItemListFragment.TAG) { ItemListFragment.newInstance() }
    )

    private val picked = PublishSubject.create<Int>()

    /** Shows the menu; the result is the index of the panel picked (none when it is dismissed). */
    fun showForResult(manager: FragmentManager, tag: String): Observable<Int> {
        show(manager, tag)
        return picked
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setItems(panels.map { it.tag }.toTypedArray()) { _, which -> open(which) }
            .create()
    }

    private fun open(which: Int) {
        val panel = panels[which]
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, panel.create(), panel.tag)
            .addToBackStack(panel.tag)
            .commit()
        picked.onNext(which)
        picked.onComplete()
    }

    override fun onDestroy() {
        super.onDestroy()
        picked.onComplete()
    }
}
