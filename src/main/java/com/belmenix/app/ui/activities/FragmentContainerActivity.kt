package com.belmenix.app.ui.activities

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ToolbarFragmentBinding
import app.util.ViewUtils.toVisibility
import com.belmenix.app.entities.domain.base.getNavParam
import com.belmenix.app.entities.domain.base.setNavParam
import gr.belmenix.app.R
import kotlinx.parcelize.Parcelize

/**
 * Shows one fragment on its own screen, below the app header when [Params.showToolbar] is set. The
 * fragment is named by its simple class name in com.belmenix.app.ui.fragments, and its arguments
 * reach it as its navigation param.
 */
class FragmentContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent.extras?.getNavParam<Params>()
            ?: throw IllegalStateException("This intent must contain navigation param.")
        val binding = ToolbarFragmentBinding(layoutInflater.inflate(R.layout.toolbar_fragment, null))
        setContentView(binding.root)
        binding.toolbar.visibility = params.showToolbar.toVisibility()
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(
                classLoader,
                "com.belmenix.app.ui.fragments." + params.fragmentData.name
            )
            fragment.arguments = params.fragmentData.arguments?.let { Bundle().apply { setNavParam(it) } }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment)
                .commit()
        }
    }

    @Parcelize
    data class Params(
        val fragmentData: FragmentData,
        val showToolbar: Boolean = false,
    ) : Parcelable

    /**
     * A fragment's simple class name and the navigation param it is given, if any.
     */
    @Parcelize
    data class FragmentData(
        val name: String,
        val arguments: Parcelable?,
    ) : Parcelable
}
