// Stand-in error type of the Selnodex billing SDK (see com.selnodex.Selnodex).
package com.selnodex.errors

class SelnodexError(message: String?) : Exception(message)
