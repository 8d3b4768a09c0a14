/*
 * Lets a signed-in user change their password from three password fields, each with its own
 * show/hide toggle. changePasswordBtnClick routes clicks either to a toggle or to check. check
 * validates the inputs and calls update only when every check passes. update posts the MD5-hashed
 * old and new passwords and, on a 200 reply, saves the returned user locally with the new hash and
 * closes the screen. mBinding is lateinit, so getContentView must run before init or any click
 * handler reads it.
 */
package com.lorriria.video.copywriting.loginAndVip.ui

import android.graphics.Color
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.rxjava.rxlife.RxLife
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.ActivityChangePasswordBinding
import com.lorriria.video.copywriting.loginAndVip.MD5Util
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.loginAndVip.model.ApiModel
import rxhttp.wrapper.param.RxHttp

class ChangePasswordActivity : BaseActivity() {
    private lateinit var mBinding: ActivityChangePasswordBinding

    override fun getContentView(): View {
        mBinding = ActivityChangePasswordBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        // The back image in the top bar simply finishes the activity, discarding anything typed.
        mBinding.topBar.addLeftImageButton(
            R.mipmap.login_back,
            R.id.top_bar_left_image
        )
            .setOnClickListener { finish() }
        mBinding.topBar.updateBottomSeparatorColor(Color.TRANSPARENT)

    }


     /**
      * Picks the branch by comparing the clicked view's identity with the binding's views, so a
      * view that matches none of them does nothing.
      */
     fun changePasswordBtnClick(v: View) {
        if (v === mBinding.loginPasswordOp) {
            // The toggle's selected state doubles as the visibility flag: selected shows plain
            // text, unselected masks it.
            mBinding.loginPasswordOp.isSelected = !mBinding.loginPasswordOp.isSelected
            if (mBinding.loginPasswordOp.isSelected) {
                mBinding.loginPasswordOp.setImageResource(R.mipmap.login_password_show)
                mBinding.loginPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.loginPasswordOp.setImageResource(R.mipmap.login_password_hide)
                mBinding.loginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            mBinding.loginPassword.setSelection(mBinding.loginPassword.length())

        } else if (v === mBinding.loginPasswordOp1) {
            mBinding.loginPasswordOp1.isSelected = !mBinding.loginPasswordOp1.isSelected
            if (mBinding.loginPasswordOp1.isSelected) {
                mBinding.loginPasswordOp1.setImageResource(R.mipmap.login_password_show)
                mBinding.loginPassword1.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.loginPasswordOp1.setImageResource(R.mipmap.login_password_hide)
                mBinding.loginPassword1.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mBinding.loginPassword1.setSelection(mBinding.loginPassword1.length())

        }else if (v === mBinding.loginPasswordOp2) {
            mBinding.loginPasswordOp2.isSelected = !mBinding.loginPasswordOp2.isSelected
            if (mBinding.loginPasswordOp2.isSelected) {
                mBinding.loginPasswordOp2.setImageResource(R.mipmap.login_password_show)
                mBinding.loginPassword2.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.loginPasswordOp2.setImageResource(R.mipmap.login_password_hide)
                mBinding.loginPassword2.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mBinding.loginPassword2.setSelection(mBinding.loginPassword2.length())

        } else if (v === mBinding.change) {
            check()
        }
    }


    /**
     * Checks run in order and stop at the first failure. The current password only has to be
     * non-empty; the new one must be at least 6 characters, so "abc12" (5) is rejected; the
     * confirmation must match it exactly.
     */
    private fun check() {
        val password = mBinding.loginPassword.text.toString()
        if (password.isEmpty()) {
            showNormalTip(mBinding.topBar, "请输入当前密码")
            return
        }
        val password1 = mBinding.loginPassword1.text.toString()
        if (password1.isEmpty()) {
            showNormalTip(mBinding.topBar, "请输入新密码")
            return
        }else if (password1.length < 6) {
            showNormalTip(mBinding.topBar, "新密码的长度不能少于6个字符")
            return
        }

        val password2 = mBinding.loginPassword2.text.toString()
        // An empty confirmation with a valid new password also fails here as a mismatch.
        if (password2!=password1) {
            showNormalTip(mBinding.topBar, "密码不一致")
            return
        }
        update(password,password1)
    }


    private fun update(pass: String,pass1:String) {
        showLoading("请稍后...")
        // Hashed once so the same value is both sent as newPsw and stored on the local user after
        // success.
        val newPass = MD5Util.getPasswordMd5(pass1)
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle, so the callbacks can touch views directly.
        RxHttp.postForm("api/updatePswOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", UserManager.getInstance().curUser.username)
            .add("oldPsw", MD5Util.getPasswordMd5(pass))
            .add("newPsw", newPass)
            .asClass(ApiModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe(
                {
                    hideLoading()
                    // Only code 200 counts as success; any other code keeps the screen open with
                    // the server's message.
                    if (it.code == 200) {
                        Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show()
                        //修改本地密码
                        val user = it.obj
                        // The returned user's password is overwritten with the new hash before
                        // saving, so the local copy matches what was just set.
                        user.password = newPass
                        UserManager.getInstance().saveUser(user)
                        finish()
                    } else {
                        // Falls back to a generic tip when the server gives no message.
                        if (TextUtils.isEmpty(it.msg)) {
                            showNormalTip(mBinding.topBar, "网络异常，请重试！")
                        } else {
                            showNormalTip(mBinding.topBar, it.msg)
                        }
                    }
                },
                {
                    // The loading indicator is hidden on errors too, so it never stays on screen
                    // after a failed request.
                    hideLoading()
                    showNormalTip(mBinding.topBar, "密码修改失败")
                }
            )
    }


}
