/*
 * Shows, binds or replaces the user's bank card on one screen. The "bankCard" intent extra picks
 * the start mode: "1" shows the saved-card panel and asks the presenter for the card and the card
 * list, while any other value opens the empty edit form. The presenter is attached in onCreate and
 * released in onDestroy. It answers through onBankCardResponse, bindBankCard and onUpdateComplete.
 * The `card` field is shared between the response and the submit handler, and whether it holds an
 * id decides whether a submit binds or updates.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.BankCard
import com.beltavik.interfaces.presenter.IBankCardPresenter
import com.beltavik.interfaces.view.IBankCardActivity

import util.ClickThrottle

import io.rong.callkit.R

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import popup.PopupHelper

@EActivity(resName = "activity_bankcard")
open class BankCardActivity : CommonActivity(), IBankCardActivity {

    @ViewById(resName = "ll_bankcard_message")
    lateinit var ll_bankcard_message: LinearLayout

    @ViewById(resName = "ll_bankcard_edit")
    lateinit var ll_bankcard_edit: LinearLayout


    @ViewById(resName = "tv_number_value")
    lateinit var tv_number_value: TextView


    @ViewById(resName = "tv_username_value")
    lateinit var tv_username_value: TextView


    @ViewById(resName = "tv_bind_bankcard")
    lateinit var tv_bind_bankcard: TextView


    @ViewById(resName = "tv_replace_bankcard")
    lateinit var tv_replace_bankcard: TextView


    @ViewById(resName = "et_bank_value")
    lateinit var et_bank_value: EditText


    @ViewById(resName = "et_number_value")
    lateinit var et_number_value: EditText


    @ViewById(resName = "et_phone_value")
    lateinit var et_phone_value: EditText


    @ViewById(resName = "et_username_value")
    lateinit var et_username_value: EditText


    @Inject
    lateinit var bankCardPresenter: IBankCardPresenter

    private val popupBuilder by lazy { PopupHelper.Builder(this) }

    /**
     * Starts as a blank placeholder. onBankCardResponse may replace it with the loaded card, and
     * updateBankCard writes the form values into whichever object it holds at that point, so a
     * loaded card keeps its id.
     */
    private var card = BankCard("", "", "", "", "", "", "", "")

    /**
     * The `!!` makes the first read throw if the activity was started without the "bankCard"
     * extra. That first read happens in initView.
     */
    private val bankCard by lazy { intent.getStringExtra("bankCard")!! }

    /**
     * On success with a card, the card is kept for a later update and shown in the summary labels.
     * On success with null, no card is bound, so the edit form replaces the summary. On failure,
     * the message is shown and the bind button is made visible.
     */
    override fun onBankCardResponse(success: Boolean, card: BankCard?, message: String) {
        if (success) {
            card?.let {
                this.card = it
                tv_number_value.text = it.number
                tv_username_value.text = it.username
            } ?: let {
                ll_bankcard_message.visibility = View.GONE
                ll_bankcard_edit.visibility = View.VISIBLE
            }
        } else {
            showToast(message)
            tv_bind_bankcard.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bankCardPresenter.onCreate(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        bankCardPresenter.onDestroy(this)
    }

    /**
     * Only restyles the bind button: red with white text when all four fields are non-blank after
     * trimming, grey otherwise. It never blocks the click, which is why updateBankCard repeats the
     * blank checks.
     */
    private fun isHighlight() {
        if (et_number_value.text.trim().isNotEmpty() && et_bank_value.text.trim().isNotEmpty() && et_username_value.text.trim().isNotEmpty() && et_phone_value.text.trim().isNotEmpty()) {
            tv_bind_bankcard.setBackgroundResource(R.drawable.bg_red_info_round_big_t)
            tv_bind_bankcard.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } else {
            tv_bind_bankcard.setBackgroundResource(R.drawable.bg_grey_info_entry)
            tv_bind_bankcard.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.dynamic_text_color_f
                )
            )
        }

    }

    @AfterViews
    fun initView() {
        createCenterTitle("绑定银行卡")
        // Only the exact string "1" enters view mode. Both presenter requests are issued before
        // any response can arrive.
        if (bankCard == "1") {
            ll_bankcard_message.visibility = View.VISIBLE
            ll_bankcard_edit.visibility = View.GONE
            bankCardPresenter.getBankCard()
            bankCardPresenter.getBankCardList()
        } else {
            ll_bankcard_message.visibility = View.GONE
            ll_bankcard_edit.visibility = View.VISIBLE
        }

        et_number_value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The style is recomputed only while the number has at least 16 characters.
                // Deleting from 16 down to 15 leaves the button in whatever style it last had.
                if (p0!!.isNotEmpty() && p0.length >= 16) {
                    isHighlight()
                }
            }
        })

        et_bank_value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The bank name triggers a recheck only once it is longer than 4 characters.
                if (p0!!.isNotEmpty() && p0.length > 4) {
                    isHighlight()
                }
            }
        })

        et_phone_value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The phone triggers a recheck only at exactly 11 characters. Typing a 12th
                // character leaves the previous style.
                if (p0!!.isNotEmpty() && p0.length == 11) {
                    isHighlight()
                }
            }
        })

        et_username_value.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Any non-empty name rechecks the button.
                if (p0!!.isNotEmpty()) {
                    isHighlight()
                }
            }
        })


    }

    @Click(resName = ["tv_replace_bankcard"])
    fun replaceBankcard() {
        // The form is not prefilled. `card` still holds the loaded card, so submitting from here
        // goes down the update path.
        ll_bankcard_message.visibility = View.GONE
        ll_bankcard_edit.visibility = View.VISIBLE
    }

    @Click(resName = ["tv_bind_bankcard"])
    fun updateBankCard() {

        // A tap that ClickThrottle reports as too fast for the 1000 window is dropped before any
        // validation.
        if (ClickThrottle.isFastClick(1000))
            return
        // Fields are checked in form order. Only the first blank one gets a toast, and nothing is
        // sent to the presenter.
        if (et_number_value.text.trim().isBlank()) {
            showToast("请输入银行卡号码")
            return
        }
        if (et_bank_value.text.trim().isBlank()) {
            showToast("请输入开户银行名称")
            return
        }
        if (et_username_value.text.trim().isBlank()) {
            showToast("请输入持卡人姓名")
            return
        }
        if (et_phone_value.text.trim().isBlank()) {
            showToast("请输入预留手机号码")
            return
        }
        // Trimmed form values overwrite the four fields. The bank name goes into `name` and the
        // holder into `username`.
        card.number = et_number_value.text.trim().toString()
        card.name = et_bank_value.text.trim().toString()
        card.username = et_username_value.text.trim().toString()
        card.phone = et_phone_value.text.trim().toString()
        // In view mode, a card loaded with an id is updated and one without an id is bound. The
        // edit-only mode always binds.
        if (bankCard == "1") {
            if (card.id == null) {
                bankCardPresenter.bindBankCard(card)
            } else {
                bankCardPresenter.updateBankCard(card)
            }
        } else {
            bankCardPresenter.bindBankCard(card)
        }
    }

    /**
     * The returned string is ignored. Success only shows a toast and closes the screen.
     */
    override fun bindBankCard(card: String?) {
        showToast("绑定成功")
        finish()
    }

    /**
     * Reached after a successful update; the screen closes the same way as after a bind.
     */
    override fun onUpdateComplete() {
        showToast("更换成功")
        finish()
    }

    companion object {
        @JvmStatic
        private val logger = Logger.getLogger(BankCardActivity::class.java)
    }
}
