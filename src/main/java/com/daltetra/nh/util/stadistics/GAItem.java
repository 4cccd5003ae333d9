/*
 * Mutable bean for one item of a sale, tied to its transaction only by an equal transactionId
 * text; nothing here checks that link or any value.
 */
package com.daltetra.nh.util.stadistics;

/**
 * Producto (la habitacion reservada) de una transaccion, que GAStadisticsTracker.sendItem manda a
 * Google Analytics con el mismo transactionId que la transaccion.
 */
public class GAItem {

	private String transactionId;
	private String name;
	private String sku;
	private String category;
	/**
	 * Price and quantity are boxed, so null stands for a value never set, and code that unboxes
	 * them must check for null first.
	 */
	private Double price;
	private Long quantity;
	/**
	 * This currency is kept apart from the transaction's own currencyCode, and nothing makes the
	 * two agree.
	 */
	private String currencyCode;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Long getQuantity() {
		return quantity;
	}

	public void setQuantity(Long quantity) {
		this.quantity = quantity;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
