/*
 * Hosts the two list tabs under a toolbar and lets the user clear the history. onCreateView binds
 * the app bar, tab layout, toolbar and pager, and onViewCreated wires the pager adapter, tabs and
 * toolbar menu. The toolbar's delete item opens a confirmation dialog whose confirmation reaches
 * onConfirmed. That method wraps DaoAction kind 6 over the database, subscribes on the io
 * scheduler and observes on the main thread. The subscription stays in compositeDisposable until
 * onDestroyView clears it.
 */
package app.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.norrinex.qrcodescannerpro.R

import actions.DaoAction
import app.scan.CommonUtils
import barcode.store.CodeDaoImpl
import bindings.TabsLayoutBinding
import callbacks.ReferenceCallback
import dialogs.ConfirmationListener as ConfirmDialogListener
import errors.ErrorHandling
import insets.InsetsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

class TabsFragment : Fragment(), ConfirmDialogListener {

    private val compositeDisposable = CompositeDisposable()
    private var binding: TabsLayoutBinding? = null

    /**
     * Completion goes to ClearCompleteAction, and errors go through ActionDispatcher kind 1, which
     * accept routes to the ReferenceCallback naming ErrorHandling.showError.
     */
    override fun onConfirmed() {
        val database = CommonUtils.getBarcodeDatabase(this) as CodeDaoImpl
        val callable = DaoAction(database, 6)
        // subscribeOn(Schedulers.io()) keeps the database work off the main thread, while the
        // observer is placed on the main-thread scheduler below.
        val completable = N2.b(callable, 1).subscribeOn(Schedulers.io())
        val scheduler = AndroidSchedulers.mainThread()
        val completeAction = ClearCompleteAction()
        val errorConsumer = ActionDispatcher(
            ReferenceCallback(1,
                this,
                ErrorHandling::class.java,
                "showError",
                "showError(Landroidx/fragment/app/Fragment;Ljava/lang/Throwable;)V",
                1,
                2),
            1
        )
        val observer = M2.a_2(0, errorConsumer, completeAction)
        // Failures other than NPEs are reported, then passed out wrapped in an NPE.
        try {
            completable.subscribe(N2.e(observer, scheduler))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            // throwIfFatal rethrows fatal errors at once, so only non-fatal ones reach
            // RxJavaPlugins and the wrapper.
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val wrapped = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            wrapped.initCause(e)
            throw wrapped
        }
        // Reached only when subscribe returns normally; a thrown subscribe leaves nothing to
        // track.
        compositeDisposable.add(observer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_tabs, container, false)
        // resourceId always names the view being looked up, so the exception names the first
        // missing one; with the toolbar absent, the message carries the toolbar's resource name.
        var resourceId = R.id.appbar
        val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(inflate, R.id.appbar)
        if (appBarLayout != null) {
            resourceId = R.id.tab_layout
            val tabLayout: TabLayout? = ViewBindings.findChildViewById(inflate, R.id.tab_layout)
            if (tabLayout != null) {
                resourceId = R.id.toolbar
                val toolbar: Toolbar? = ViewBindings.findChildViewById(inflate, R.id.toolbar)
                if (toolbar != null) {
                    resourceId = R.id.view_pager
                    val viewPager: ViewPager? = ViewBindings.findChildViewById(inflate, R.id.view_pager)
                    if (viewPager != null) {
                        this.binding = TabsLayoutBinding(
                            inflate as LinearLayout,
                            appBarLayout,
                            tabLayout,
                            toolbar,
                            viewPager,
                            4
                        )
                        return inflate as LinearLayout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(resourceId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // binding is set in onCreateView, which runs before this, so the !! casts hold. The
        // toolbar gets ActionDispatcher kind 0, which casts its target to TabsFragment, so this
        // fragment must be the one passed.
        InsetsHelper.applyInsets(binding!!.appBarLayout as AppBarLayout, 13)
        (binding!!.viewPager as ViewPager).adapter = TabsPagerAdapter(requireContext(), childFragmentManager)
        (binding!!.tabLayout as TabLayout).setupWithViewPager(binding!!.viewPager as ViewPager)
        (binding!!.toolbar as Toolbar).setOnMenuItemClickListener(ActionDispatcher(this, 0))
    }
}
