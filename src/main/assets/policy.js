// Filled in by PrivacyActivity.setHtmlValue() once a page has loaded.
function fill(cls, value) {
    var list = document.getElementsByClassName(cls);
    for (var i = 0; i < list.length; i++) { list[i].textContent = value; }
}
function show(id, text) {
    var el = document.getElementById(id);
    if (el) { el.textContent = text; el.style.display = 'block'; }
}
function setOSVersion(v) { fill('os-version', v); }
function setAppVersion(v) { fill('app-version', v); }
function setPhoneModel(v) { fill('phone-model', v); }
function setPhoneBrand(v) { fill('phone-brand', v); }
function setSDKVersion(v) { fill('sdk-version', v); }
function setCompany(v) { fill('company', v); }
function textModify(v) { fill('app-name', v); }
function setVipContent(v) { fill('vip-content', v); }
function setNotice(v) { show('notice', v); }
function setQQ(v) { show('qq', v); }
