/*
 * Two classes that each wrap one account ID string. AccountIdA and AccountIdB have identical
 * members, so only their type tells them apart. Each constructor stores its argument through the
 * setter.
 */
package com.braritor.event;

public class AccountHolders {
    public static class AccountIdA {
        private String accountId;

        public AccountIdA(String accountId) {
            setAccountId(accountId);
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

    }

    public static class AccountIdB {
        private String accountId;

        public AccountIdB(String accountId) {
            setAccountId(accountId);
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
