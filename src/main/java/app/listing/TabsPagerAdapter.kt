/*
 * Supplies the tab pager with two CodeListFragment pages, TYPE_KEY 0 for all codes and 1 for
 * favorites, titled from the tabs_titles string array.
 */
package app.listing

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.norrinex.qrcodescannerpro.R

class TabsPagerAdapter(context: Context, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {

    private val titles: Array<String> = context.resources.getStringArray(R.array.tabs_titles)

    override fun getCount(): Int {
        // getCount follows the titles array while getItem accepts only 0 and 1, so the array must
        // hold exactly two titles.
        return titles.size
    }

    override fun getItem(i: Int): Fragment {
        // The type travels in the arguments Bundle rather than a constructor parameter, so a
        // fragment the system recreates keeps it.
        return when (i) {
            0 -> {
                CodeListFragment().apply {
                        arguments = Bundle().apply { putInt("TYPE_KEY", 0) }
                }
            }
            1 -> {
                CodeListFragment().apply {
                    arguments = Bundle().apply { putInt("TYPE_KEY", 1) }
                }
            }
            else -> throw IllegalArgumentException("No fragment for position greater than 1")
        }
    }

    override fun getPageTitle(i: Int): CharSequence? {
        return titles[i]
    }
}
