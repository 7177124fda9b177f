package app.common

/** The callback an app hands to HHDoctor's call and message entries (a DelegatingCallback). */
interface SdkCallback
