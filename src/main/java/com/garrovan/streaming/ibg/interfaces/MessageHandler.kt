/*
 * Callback taking a nullable Bundle; each implementer must handle null.
 */
package com.garrovan.streaming.ibg.interfaces

import android.os.Bundle

interface MessageHandler { fun handle(bundle: Bundle?) }
