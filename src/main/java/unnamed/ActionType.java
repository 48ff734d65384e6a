/*
 * Enumerates action kinds as plain constants with no fields; ordinals follow declaration order, so
 * inserting a constant mid-list shifts every later ordinal.
 */
package unnamed;

public enum ActionType {
    None,
    AccToCard,
    CardToCard,
    AddOtherCard,
    ChangePass,
    FirstLogin,
    ChangeNickName,
    AccToAccTransfer,
    SatnaTransfer,
    PayaTransfer,
    AddOtherAccounts,
    AddOtherBankAccounts,
    AddOtherCards,
    AddOtherBankCards,
    UpdateOtherBankCards,
    RemoveOtherBankCards,
    AccToCardTransfer,
    CardToCardTransfer,
    CardToShetabCardTransfer,
    ManualBill,
    BillPayType,
    ChargeAmount,
}
