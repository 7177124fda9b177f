package app.viewmodel

import androidx.lifecycle.ViewModel

// The plain view model MultiCallback hands out when it serves as a ViewModelProvider.Factory.
class DefaultViewModel : ViewModel()
