package com.garrovan.streaming.ibg.adobe

import com.adobe.adobepass.accessenabler.models.Mvpd

/**
 * A row of the TV-provider list.
 */
class MvpdListItem(val mvpd: Mvpd?)
