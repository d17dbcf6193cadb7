/*
 * Fragment for the Create tab; its only action opens CreateBarcodeActivity when the contact entry
 * is tapped.
 */
package create

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norrinex.qrcodescannerpro.R
import com.norrinex.qrcodescannerpro.feature.tabs.create.CreateBarcodeActivity

/** The Create tab: the kinds of code the app can create (the contact form). */
class ItemListener : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_create, container, false)
        // Uses requireContext inside the click, when the fragment is attached.
        view.findViewById<View>(R.id.create_contact)!!.setOnClickListener {
            startActivity(Intent(requireContext(), CreateBarcodeActivity::class.java))
        }
        return view
    }
}
