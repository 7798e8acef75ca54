/*
 * Holds one integer count per contract or approval category, such as waiting for me to sign,
 * signed by others, drafts, overdue, withdrawn and the approval states. Each setter returns this
 * so several counts can be set in one chained expression. Nothing here sums the categories, so all
 * and allApproval are stored values, not totals computed from the others. A count that was never
 * set reads as 0, so a zero cannot tell an empty category from a missing one.
 */
package com.sellevo.signedblock.bean.common;

public class ContractCount {
    private int waitForMeToSign;
    private int toBeSignedByOthers;

    private int sendCount;

    public int getSendCount() {
        return sendCount;
    }

    public ContractCount setSendCount(int sendCount) {
        this.sendCount = sendCount;
        return this;
    }

    /**
     * allOver is declared further down. Java lets methods use a field declared later in the class,
     * so the split layout has no effect on behaviour.
     */
    public int getAllOver() {
        return allOver;
    }

    public ContractCount setAllOver(int allOver) {
        this.allOver = allOver;
        return this;
    }

    private int allOver;
    private int cc;
    private int pendingApproval;

    public int getCc() {
        return cc;
    }

    public ContractCount setCc(int cc) {
        this.cc = cc;
        return this;
    }

    public int getPendingApproval() {
        return pendingApproval;
    }

    public ContractCount setPendingApproval(int pendingApproval) {
        this.pendingApproval = pendingApproval;
        return this;
    }

    /**
     * rejectedApproval, pendingApproval and allApproval are independent fields; setting one never
     * adjusts the others.
     */
    public int getRejectedApproval() {
        return rejectedApproval;
    }

    public ContractCount setRejectedApproval(int rejectedApproval) {
        this.rejectedApproval = rejectedApproval;
        return this;
    }

    public int getAllApproval() {
        return allApproval;
    }

    public ContractCount setAllApproval(int allApproval) {
        this.allApproval = allApproval;
        return this;
    }

    private int rejectedApproval;
    private int allApproval;
    private int over;
    private int closingSoon;
    private int withdraw;
    private int denySbAVisa;
    private int beOverdue;
    private int draft;
    private int all;

    /**
     * over and allOver are separate counters with separate accessors; changing one leaves the
     * other untouched.
     */
    public int getOver() {
        return over;
    }

    public ContractCount setOver(int over) {
        this.over = over;
        return this;
    }

    public int getWaitForMeToSign() {
        return waitForMeToSign;
    }

    public ContractCount setWaitForMeToSign(int waitForMeToSign) {
        this.waitForMeToSign = waitForMeToSign;
        return this;
    }

    public int getToBeSignedByOthers() {
        return toBeSignedByOthers;
    }

    public ContractCount setToBeSignedByOthers(int toBeSignedByOthers) {
        this.toBeSignedByOthers = toBeSignedByOthers;
        return this;
    }

    public int getClosingSoon() {
        return closingSoon;
    }

    public ContractCount setClosingSoon(int closingSoon) {
        this.closingSoon = closingSoon;
        return this;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public ContractCount setWithdraw(int withdraw) {
        this.withdraw = withdraw;
        return this;
    }

    public int getDenySbAVisa() {
        return denySbAVisa;
    }

    public ContractCount setDenySbAVisa(int denySbAVisa) {
        this.denySbAVisa = denySbAVisa;
        return this;
    }

    public int getBeOverdue() {
        return beOverdue;
    }

    public ContractCount setBeOverdue(int beOverdue) {
        this.beOverdue = beOverdue;
        return this;
    }

    public int getDraft() {
        return draft;
    }

    public ContractCount setDraft(int draft) {
        this.draft = draft;
        return this;
    }

    /**
     * Returns whatever setAll last stored, or 0 if it was never called.
     */
    public int getAll() {
        return all;
    }

    public ContractCount setAll(int all) {
        this.all = all;
        return this;
    }
}
