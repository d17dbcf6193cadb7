/*
 * Shows one paged list of stored codes, newest first: all codes when TYPE_KEY is 0 or missing,
 * only favorites when it is 1. onViewCreated builds a paged stream from the database and moves it
 * onto the main thread. It then subscribes with ActionDispatcher kind 2 around a ReferenceCallback
 * naming HistoryAdapter.submitList, and kind 3 around one naming ErrorHandling.showError. The
 * subscription lives in compositeDisposable, which onDestroyView clears along with the binding.
 */
package app.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery

import com.norrinex.qrcodescannerpro.R

import app.scan.CommonUtils
import barcode.store.CodeCountFactory
import barcode.store.CodeDaoImpl
import barcode.store.CodeListFactory
import callbacks.ReferenceCallback
import errors.ErrorHandling
import layouts.ListLayoutBinding
import model.BarcodeEntity
import navigation.BarcodeNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

class CodeListFragment : Fragment(), ItemListener {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that with !!.
     */
    private var binding: ListLayoutBinding? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Created once per fragment and attached to each new RecyclerView; this fragment is its
     * ItemListener for row taps.
     */
    private val adapter = HistoryAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_history, container, false)
            ?: throw NullPointerException("rootView")
        // The inflated root is itself the RecyclerView, so the same view fills both binding slots.
        val binding = ListLayoutBinding(21, inflate as RecyclerView, inflate)
        this.binding = binding
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a recreated view can add its new
        // subscription.
        compositeDisposable.clear()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = binding!!
        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding.recyclerView as RecyclerView).adapter = adapter

        // A missing argument counts as 0; any other TYPE_KEY than 0 or 1 returns here without
        // subscribing, leaving the list empty. Pages hold 20 rows with no placeholders, and LATEST
        // keeps only the newest PagedList when the consumer falls behind.
        val buildFlowable = RxPagedListBuilder(
            when (arguments?.getInt("TYPE_KEY") ?: 0) {
                0 -> {
                    CodeListFactory((CommonUtils.getBarcodeDatabase(this) as CodeDaoImpl), RoomSQLiteQuery.acquire(
                            "SELECT * FROM codes ORDER BY date DESC",
                        0
                    ))
                }
                1 -> {
                    CodeCountFactory((CommonUtils.getBarcodeDatabase(this) as CodeDaoImpl), RoomSQLiteQuery.acquire(
                            "SELECT * FROM codes WHERE isFavorite = 1 ORDER BY date DESC",
                        0
                    ))
                }
                else -> return
            }, PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).build()
        ).buildFlowable(BackpressureStrategy.LATEST)
        val scheduler = AndroidSchedulers.mainThread()
        // verifyPositive throws if Flowable.bufferSize() is not above zero, before that value is
        // passed on as the buffer size.
        ObjectHelper.verifyPositive(Flowable.bufferSize(), "bufferSize")
        val flowable = O2.e(buildFlowable, scheduler, Flowable.bufferSize())
        val subscriber = U2.a_2(ActionDispatcher(
                ReferenceCallback(1,
                    adapter,
                    HistoryAdapter::class.java,
                    "submitList",
                    "submitList(Landroidx/paging/PagedList;)V",
                    0,
                    3),
                2
            ),
            ActionDispatcher(
                ReferenceCallback(1,
                    this,
                    ErrorHandling::class.java,
                    "showError",
                    "showError(Landroidx/fragment/app/Fragment;Ljava/lang/Throwable;)V",
                    1,
                    4),
                3
            )
        )
        flowable.subscribe(subscriber)
        // Only because the subscriber is added here can onDestroyView stop the stream with the
        // view.
        compositeDisposable.add(subscriber)
    }

    /** A tapped row opens that code's screen. */
    override fun onBarcodeClicked(barcode: BarcodeEntity) {
        BarcodeNavigator.open(requireActivity(), barcode)
    }
}
