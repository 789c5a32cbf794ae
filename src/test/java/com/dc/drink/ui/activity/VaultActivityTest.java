/*
 * Drives the wallet screens of a logged-in buyer under Robolectric, against a backend that setUp
 * starts fresh for each test. The screens covered are the balance and entry list, the incoming and
 * history lists, the withdrawal with its SMS-code dialog, and the receiving-account list. The
 * helpers chain: openVault waits until the list and balance have loaded, openWithdraw taps through
 * from there to the withdrawal screen, and submit plus enterCode finish a withdrawal. entries and
 * lastEntry read the backend store directly. A refused withdrawal is checked by seeing the entry
 * count stay at three, the number of rows the wallet list shows on opening.
 */
package com.dc.drink.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.view.PhoneCodeView;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.codeSentTo;
import static com.dc.drink.LoginSupport.codesSent;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VaultActivityTest {
    /**
     * Buyer identifier passed to codeSentTo to read the SMS code the backend sent to this buyer.
     */
    private static final String BUYER = ShopSupport.BUYER;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The server is kept so tests can query its store and count the codes it sent; logInBuyer
        // runs against the backend just started.
        server = AppTestSupport.freshStart();
        ShopSupport.logInBuyer();
    }

    /** The wallet, opened as the mine page's 金库 button opens it, once its entries have come. */
    private VaultActivity openVault() {
        VaultActivity vault = start(VaultActivity.class, new Intent(RuntimeEnvironment.getApplication(), VaultActivity.class));
        // The list and the balance are awaited separately, so no test reads a view before its data
        // has arrived.
        settle(() -> itemCount(vault.recyclerView) == 3);
        awaitText(vault.tvBalance, "250.00");
        return vault;
    }

    /** The withdrawal screen, opened from the wallet's 提现 button, with the wallet's account shown. */
    private WithdrawActivity openWithdraw() {
        VaultActivity vault = openVault();
        // ivBtn asks the wallet to start the withdrawal screen; startNext builds the activity from
        // the intent the wallet just started.
        tap(vault.ivBtn);
        WithdrawActivity withdraw = startNext(vault, WithdrawActivity.class);
        // Waiting for the account holder's name means the default receiving account has loaded
        // before any submit reads it.
        awaitText(withdraw.tvName, "王大明");
        return withdraw;
    }

    /** Types the amount and submits; returns the SMS code dialog (null when none opened). */
    private Dialog submit(WithdrawActivity withdraw, String amount) {
        // Captured before submitting, so the later wait can tell a newly opened dialog from one
        // left over from earlier steps.
        Dialog before = ShadowDialog.getLatestDialog();
        withdraw.etAmount.setText(amount);
        tap(withdraw.btnSubmit);
        // The wait ends on either outcome: a code sent, or a toast. A refusal shows a toast
        // without sending a code, for example 250.01 against a 250.00 balance, and then null is
        // returned.
        settle(() -> codesSent(server) > 0 || toastText() != null);
        if (codesSent(server) == 0) return null;
        // A code was sent, but the dialog can open after that reply, so the wait is for the latest
        // dialog to differ from the one captured before.
        settle(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the code on the last EditText child of the dialog's PhoneCodeView; the loop keeps the
     * last match, and a view with no EditText child leaves input null.
     */
    private static void enterCode(Dialog dialog, String code) {
        PhoneCodeView codeView = dialog.findViewById(R.id.codeView);
        EditText input = null;
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) input = (EditText) codeView.getChildAt(i);
        }
        input.setText(code);
    }

    private int entries() {
        // The query runs while holding the store's monitor, so no other holder of that lock can
        // change the store mid-read.
        synchronized (server.store()) {
            // Counts the wallet entries whose userId text is "1", whatever their sign or status.
            return server.store().where("wallet_entries", e -> "1".equals(Store.text(e, "userId"))).size();
        }
    }

    /** Sign, amount and account of the stand-in's last wallet entry. */
    private String lastEntry() {
        synchronized (server.store()) {
            java.util.List<com.google.gson.JsonObject> all = server.store().list("wallet_entries");
            // Takes the newest entry in list order and joins its fields: sign "-", amount
            // "100.00", a space, then the account. This yields the "-100.00 …" string the
            // withdrawal test expects.
            com.google.gson.JsonObject e = all.get(all.size() - 1);
            return Store.text(e, "sign") + Store.text(e, "amount") + " " + Store.text(e, "account");
        }
    }

    @Test
    public void showsTheBalanceAndTheEntriesAndOpensOne() {
        VaultActivity vault = openVault();
        // The not-yet-settled amount matches the first row, which is the pending "+¥120.00" entry.
        assertEquals("¥120.00", vault.tvBalanceIng.getText().toString());
        View pending = row(vault.recyclerView, 0);
        assertEquals("+¥120.00", text(pending, R.id.tvBalance));
        assertEquals("入账中", text(pending, R.id.tvType));
        View cashedOut = row(vault.recyclerView, 1);
        assertEquals("-¥50.00", text(cashedOut, R.id.tvBalance));

        // Tapping a cashed-out row opens its detail with the account label and arrived status; the
        // bottom action area stays hidden.
        tap(cashedOut);
        TransactionDetailActivity detail = startNext(vault, TransactionDetailActivity.class);
        awaitText(detail.tvName, "wang@example.com(王大明)");
        assertEquals("账户", detail.tvText.getText().toString());
        assertEquals("已到账", detail.tvStatus.getText().toString());
        assertEquals(View.GONE, detail.layoutBottom.getVisibility());
    }

    @Test
    public void listsTheMoneyComingInThenTheHistory() {
        VaultActivity vault = openVault();
        // Tapping the pending amount opens the incoming list, which holds only the one pending
        // 120.00 entry.
        tap(vault.tvBalanceIng);
        VaultTransferActivity coming = startNext(vault, VaultTransferActivity.class);
        settle(() -> itemCount(coming.recyclerView) == 1);
        assertEquals("+¥120.00", text(row(coming.recyclerView, 0), R.id.tvBalance));

        // The right text does not push a screen on top: the incoming screen finishes itself and
        // starts a new instance, titled as the history list.
        tap(coming.rightText);
        assertTrue(coming.isFinishing());
        VaultTransferActivity history = startNext(coming, VaultTransferActivity.class);
        settle(() -> itemCount(history.recyclerView) == 1);
        assertEquals("历史入账明细", history.centreText.getText().toString());
        assertEquals("+¥300.00", text(row(history.recyclerView, 0), R.id.tvBalance));
    }

    @Test
    public void withdrawsToTheAccountWithTheSmsCode() {
        WithdrawActivity withdraw = openWithdraw();
        assertEquals("250.00", withdraw.tvBalance.getText().toString());
        Dialog dialog = submit(withdraw, "100");
        // No confirm tap is needed: entering the full code the backend sent is enough to carry the
        // withdrawal through.
        enterCode(dialog, codeSentTo(server, BUYER));

        WithdrawApplyActivity applied = startNext(withdraw, WithdrawApplyActivity.class);
        // On success the withdrawal screen finishes and the applied screen shows the amount with
        // two decimals, so "100" becomes "100.00".
        assertTrue(withdraw.isFinishing());
        assertEquals("100.00", applied.tvBalance.getText().toString());
        assertEquals("wang@example.com", applied.tvAccount.getText().toString());
        assertEquals("预计1-3个工作日到账", applied.tvDes.getText().toString());
        assertEquals("-100.00 wang@example.com", lastEntry());
        // A newly opened wallet reflects the write: 250.00 minus 100.00 shows as 150.00.
        VaultActivity vault = start(VaultActivity.class, new Intent(RuntimeEnvironment.getApplication(), VaultActivity.class));
        awaitText(vault.tvBalance, "150.00");
    }

    @Test
    public void addsEditsPicksAndDeletesReceivingAccounts() {
        ReceiveAccountActivity accounts = start(ReceiveAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiveAccountActivity.class));
        settle(() -> itemCount(accounts.recyclerView) == 1);
        tap(accounts.btnSubmit);
        CreateAliAccountActivity create = startNext(accounts, CreateAliAccountActivity.class);
        ((EditText) create.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) create.findViewById(R.id.etName)).setText("王小明");
        tap(create.findViewById(R.id.btnSubmit));
        settle(create::isFinishing);
        // The create screen finishing does not feed its result back to this instance here. The
        // test therefore delivers request code 111 with RESULT_OK itself, and the list reloads to
        // two rows.
        accounts.onActivityResult(111, Activity.RESULT_OK, null);
        settle(() -> itemCount(accounts.recyclerView) == 2);
        assertEquals("王小明", text(row(accounts.recyclerView, 1), R.id.tvName));

        // Edit opens the same create screen prefilled; saving updates the stored record found by
        // its account number.
        tap(row(accounts.recyclerView, 1).findViewById(R.id.tvEdit));
        CreateAliAccountActivity edit = startNext(accounts, CreateAliAccountActivity.class);
        assertEquals("王小明", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etName)).setText("王晓明");
        tap(edit.findViewById(R.id.btnSubmit));
        settle(edit::isFinishing);
        assertEquals("王晓明", Store.text(ShopSupport.stored(server, "wallet_accounts", "account", "13800000001"), "name"));

        // Delete only takes effect once the confirm dialog's btn_sure is tapped; the store then
        // has no record for that account.
        tap(row(accounts.recyclerView, 0).findViewById(R.id.tvDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        settle(() -> itemCount(accounts.recyclerView) == 1);
        assertNull(ShopSupport.stored(server, "wallet_accounts", "account", "wang@example.com"));

        // the withdrawal screen picks an account here
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ReceiveAccountActivity.class).putExtra("activity_type", 1);
        // With activity_type 1 the list works as a picker. Tapping a row sets RESULT_OK and
        // returns the ReceiveAccount as the Serializable extra "data".
        ReceiveAccountActivity picker = start(ReceiveAccountActivity.class, pick);
        settle(() -> itemCount(picker.recyclerView) == 1);
        tap(row(picker.recyclerView, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("13800000001", ((com.dc.drink.model.ReceiveAccount) shadowOf(picker).getResultIntent()
                .getSerializableExtra("data")).getAccount());
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefusedBeforeAnyCode() {
        WithdrawActivity withdraw = openWithdraw();
        // 250.01 is one cent above the 250.00 balance, so the amount is refused with a toast
        // before any code is sent. tvAll then fills in the whole balance.
        assertNull(submit(withdraw, "250.01"));
        assertEquals("请输入正确的提现金额", toastText());
        tap(withdraw.tvAll);
        assertEquals("250.00", withdraw.etAmount.getText().toString());
    }

    @Test
    public void aWrongOrIncompleteSmsCodeWithdrawsNothing() {
        WithdrawActivity withdraw = openWithdraw();
        Dialog dialog = submit(withdraw, "100");
        String code = codeSentTo(server, BUYER);
        // Three characters are an incomplete code, so nothing is submitted. Next comes a code sure
        // to differ from the real one: 1111 if the real code is 0000, otherwise 0000.
        enterCode(dialog, code.substring(0, 3));
        enterCode(dialog, code.equals("0000") ? "1111" : "0000");
        settle(() -> "验证码错误".equals(toastText()));
        // After the wrong code, the dialog stays open and the entry count remains at three.
        assertTrue(dialog.isShowing());
        assertEquals(3, entries());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void deletingTheAccountAWithdrawalWouldUseStopsTheWithdrawal() {
        WithdrawActivity withdraw = openWithdraw();
        // The account row opens the list in picking mode (activity_type 1); the test starts that
        // activity itself from the captured intent.
        tap(withdraw.layoutAccount);
        Intent pick = nextStarted(withdraw);
        assertEquals(1, pick.getIntExtra("activity_type", 0));
        ReceiveAccountActivity accounts = start(ReceiveAccountActivity.class, pick);
        settle(() -> itemCount(accounts.recyclerView) == 1);
        tap(row(accounts.recyclerView, 0).findViewById(R.id.tvDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        settle(() -> itemCount(accounts.recyclerView) == 0);

        // The withdrawal screen still shows the deleted account, and a code is still sent. After
        // the code is entered, the withdrawal is refused with a toast and no entry is written.
        Dialog dialog = submit(withdraw, "100");
        enterCode(dialog, codeSentTo(server, BUYER));
        settle(() -> "请先添加收款账户".equals(toastText()));
        assertEquals(3, entries());
        assertFalse(withdraw.isFinishing());
    }
}
