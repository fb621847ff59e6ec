package ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * The navigation the login screen leaves through once the user is logged in.
 */
fun loginScreenContext(fragment: Fragment): NavController = fragment.findNavController()
