package com.ht507.rodelagventas.validators;

/**
 * Holds a validation result: a quantity plus an error message. Both are stored exactly as given,
 * with no range or null check.
 */
public class ValidateComboQuantity {
    private String errorMessage;
    private int quantity;

    /**
     * Valida la cantidad de producto(s) en un combo
     * @param quantity Cantidad
     * @param errorMessage Mensaje de error
     */
    public ValidateComboQuantity(int quantity, String errorMessage){
        this.quantity = quantity;
        this.errorMessage = errorMessage;
    }

    /**
     * Mensaje de error
     * @return Mensaje
     */
    public String getErrorMessage(){
        return this.errorMessage;
    }

    /**
     * Cantidad
     * @return int
     */
    public int getQuantity(){
        return this.quantity;
    }
}
