package com.milavia.yuanjie.view.fatematching

/**
 * Reply of the wallet check before a soul match: code 0 may match, -1 has too little balance.
 */
class CheckWalletBean {
    /**
     * Starts at 0, so a reply with no code reads as allowed to match.
     */
    var code: Int = 0
    var message: String? = null
}
